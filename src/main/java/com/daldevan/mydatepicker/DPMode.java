/*
 * Three mode constants; nothing in this enum attaches behaviour to them.
 */
package com.daldevan.mydatepicker;

public enum DPMode {
    SINGLE, MULTIPLE, NONE
}
