/*
 * Adds no fields, so it reads only what BaseJsonEntity declares.
 */
package com.daldevan.anxindainew.entity;

public class ModifyPassWordEntity extends BaseJsonEntity {
}
