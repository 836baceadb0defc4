package com.daldevan.anxindainew.entity;

/**
 * An answer that carries only the status (errorNo, message).
 */
public class RegisterEntity extends BaseJsonEntity {
}
