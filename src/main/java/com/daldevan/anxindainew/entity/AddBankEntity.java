/*
 * Declares nothing beyond what BaseJsonEntity provides, giving this reply its own type name.
 */
package com.daldevan.anxindainew.entity;

public class AddBankEntity extends BaseJsonEntity {
}
