/*
 * Reshapes a flat string array into a row-by-col grid by copying consecutive runs of col elements
 * into each row.
 */
package com.daldevan.mydatepicker;

import java.lang.reflect.Array;

public final class DataUtils {
    public static String[][] arraysConvert(String[] array, int row, int col){
        String[][] result = (String[][]) Array.newInstance(String.class, new int[]{row, col});
        for (int i = 0; i < row; i++) {
            result[i] = new String[col];
            // Row i takes indices i*col to i*col+col-1, so row 2 with col 7 copies 14..20; array
            // needs at least row*col elements or arraycopy throws.
            System.arraycopy(array, i * col, result[i], 0, col);
        }
        return result;
    }
}
