/*
 * A status-only answer that carries just the errorNo, message and investNo of BaseJsonEntity.
 */
package com.daldevan.anxindainew.entity;

public class BankYzmEntity extends BaseJsonEntity {
}
