// Stand-in for the Baidu Map SDK's SearchResult: the error state of a search answer.
package com.baidu.mapapi.search.core;

/**
 * 检索结果基类：{@link #error} 为 {@link ERRORNO#NO_ERROR} 表示检索成功。
 */
public class SearchResult {
    public ERRORNO error = ERRORNO.NO_ERROR;

    public enum ERRORNO {
        NO_ERROR,
        RESULT_NOT_FOUND
    }
}
