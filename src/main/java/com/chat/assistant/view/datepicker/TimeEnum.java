/*
 * Lists the time picker's six columns, from year down to seconds.
 */
package com.chat.assistant.view.datepicker;

/**
 * 时间选择器的列：年、月、日、时、分(SEX)、秒
 */
public enum TimeEnum {
    YEAR, MONTH, DAY, HOUR, SEX, SECONDS
}
