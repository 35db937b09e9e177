package com.chat.assistant.net.response.info;

import java.util.List;

/**
 * An answer of the list tabs: its status and message, and the list of T it carries.
 */
public interface ListResponseInfo<T> {

    String getStatus();

    String getMsg();

    List<T> getData();
}
