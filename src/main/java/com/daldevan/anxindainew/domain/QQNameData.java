/*
 * Wraps a single name in a nested static Data object, using only public fields and no accessors,
 * so data stays null until assigned.
 */
package com.daldevan.anxindainew.domain;

public class QQNameData 
{
	public Data data;

    public static class Data 
    {
        public String name;
    }
}
