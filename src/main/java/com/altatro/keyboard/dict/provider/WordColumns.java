/*
 * Column names of the word table, which WordUris exposes as its own constants.
 */
package com.altatro.keyboard.dict.provider;

interface WordColumns {
    String FREQUENCY = "frequency";
    String CANDIDATE = "candidate";
    String EXP = "exp";
    String UPDATE_TIME = "update_time";
    String IS_CG = "is_cg";
}
