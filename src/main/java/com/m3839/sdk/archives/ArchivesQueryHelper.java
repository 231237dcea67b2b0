package com.m3839.sdk.archives;

import com.m3839.sdk.archives.v2.HykbV2GameArchives;
import com.m3839.sdk.archives.v2.listener.HykbV2AllArchivesListener;
import com.m3839.sdk.common.interfaces.OnRequestListener;

import java.util.ArrayList;
import java.util.List;

public class ArchivesQueryHelper extends ArchiveOperation {

    public ArchivesQueryHelper(HykbV2GameArchives archives) {
        super(archives);
    }

    /**
     * Requests all archives from "v2/list" with no params. The query listener is read when the
     * response arrives, so if it is null then, the result is dropped.
     */
    public void queryAll() {
        //执行查询
        ArchiveLockManager lockManager = ArchiveLockManager.getInstance();
        OnRequestListener listener = new OnRequestListener() {
            @Override
            public void loadSuccess(Object data) {
                List<ArchiveInfo> list = (List<ArchiveInfo>) data;
                HykbV2AllArchivesListener queryCallback = archives.getQueryListener();
                if (queryCallback != null) {
                    List<HykbV2GameArchives> archivesList = convertToArchives(list);
                    queryCallback.onSuccess(archivesList);
                }
            }

            @Override
            public void loadFailure(int code, String msg) {
                HykbV2AllArchivesListener queryCallback = archives.getQueryListener();
                if (queryCallback != null) {
                    queryCallback.onFailed(code, msg);
                }
            }
        };

        ArchivesV2ApiHelper apiHelper = new ArchivesV2ApiHelper();
        ListLoadListener listLoadListener = new ListLoadListener(lockManager, listener);
        apiHelper.httpClient.requestGet("v2/list", null, ArchivesApiHelper.getCommonHeaders(),
                new ArchivesListResponseHandler(apiHelper, listLoadListener));
    }

    /**
     * Copies only id, title and update time; content is not filled. A null or empty list yields an
     * empty list, so onSuccess never receives null.
     */
    private List<HykbV2GameArchives> convertToArchives(List<ArchiveInfo> list) {
        List<HykbV2GameArchives> archives = new ArrayList<>();
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                HykbV2GameArchives model = new HykbV2GameArchives();
                model.setArchivesId(list.get(i).id);
                model.setArchivesTitle(list.get(i).title);
                model.setUpdateTime(list.get(i).updateTime);
                archives.add(model);
            }
        }
        return archives;
    }
}
