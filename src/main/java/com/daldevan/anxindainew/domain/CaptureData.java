package com.daldevan.anxindainew.domain;

import com.daldevan.anxindainew.entity.BaseJsonEntity;

/**
 * An answer that carries only the status (errorNo, message).
 */
public class CaptureData extends BaseJsonEntity {
}
