package com.torvalia.roomlibrary.entity;

/**
 * 推流时混入的外部音频数据。
 */
public class AuxData {
}
