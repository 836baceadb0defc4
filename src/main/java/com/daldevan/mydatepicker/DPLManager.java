/*
 * Lazily creates and caches a single DPLManager subclass chosen from the default locale on the
 * first getInstance call, and declares the abstract text getters that subclass supplies.
 */
package com.daldevan.mydatepicker;

import java.util.Locale;

public abstract class DPLManager {
    private static DPLManager sLanguage;
    public static DPLManager getInstance(){
        if(sLanguage == null){
            // The locale is read only once, so a later change of default locale keeps returning
            // the instance first cached.
            if (Locale.getDefault().getLanguage().toLowerCase().equals("zh")) {
                sLanguage = new CN();
            }else{
                sLanguage = new EN();
            }
        }
        return sLanguage;
    }
    public abstract String[] titleWeek();
    public abstract String[] titleMonth();
    public abstract String titleBC();
    public abstract String titleEnsure();
}
