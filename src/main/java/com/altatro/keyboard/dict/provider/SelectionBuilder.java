/*
 * Collects a table name, ANDed WHERE clauses and their bound arguments through chained calls, then
 * hands them to SQLiteDatabase for a query, update or delete.
 */
package com.altatro.keyboard.dict.provider;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Builds a statement on one table from ANDed clauses. Their values go as parameters.
 */
final class SelectionBuilder {
    private String table;
    private final StringBuilder selection = new StringBuilder();
    private final ArrayList<String> selectionArgs = new ArrayList<String>();

    SelectionBuilder table(String table) {
        this.table = table;
        return this;
    }

    /**
     * ANDs the clause to the selection. A null or empty clause adds nothing.
     */
    SelectionBuilder where(String clause, String... args) {
        if (clause == null || clause.isEmpty()) {
            return this;
        }
        if (selection.length() > 0) {
            selection.append(" AND ");
        }
        // Each clause is wrapped in parentheses so an OR inside it cannot mix with the joining
        // AND: where("a=? OR b=?") then where("c=?") gives (a=? OR b=?) AND (c=?).
        selection.append('(').append(clause).append(')');
        if (args != null) {
            // Arguments are kept in call order, so they line up with the ? marks of the joined
            // text.
            Collections.addAll(selectionArgs, args);
        }
        return this;
    }

    Cursor query(SQLiteDatabase db, String[] projection, String orderBy) {
        return db.query(table, projection, selection.toString(), args(), null, null, orderBy);
    }

    int update(SQLiteDatabase db, ContentValues values) {
        return db.update(table, values, selection.toString(), args());
    }

    int delete(SQLiteDatabase db) {
        return db.delete(table, selection.toString(), args());
    }

    private String[] args() {
        return selectionArgs.toArray(new String[0]);
    }
}
