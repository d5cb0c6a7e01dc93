/*
 * Request body that carries the list of document ids, set through setIds.
 */
package com.zalterix.meetlib.http.request;

import java.util.List;

/**
 * 删除会议文件
 */
public class DeleteDocumentRequestBean {
    private List<String> ids;

    public void setIds(List<String> ids) {
        this.ids = ids;
    }
}
