/*
 * Declares no fields and no base class, so it maps no values at all.
 */
package com.daldevan.anxindainew.entity;

public class RegisterGetCodeEntity {
}
