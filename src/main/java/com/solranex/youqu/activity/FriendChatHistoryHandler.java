/*
 * Loads a chat's messages into FriendChatActivity. An accepted reply resets pageNo to 0, replaces
 * messageList, builds a fresh PrivateLetterAdapter, scrolls to the last message and reports the
 * loaded message ids through markMessageRead. onFinish stops the refresh indicator and dismisses
 * the progress dialog; a rejected reply also dismisses it directly.
 */
package com.solranex.youqu.activity;

import com.alibaba.fastjson.JSON;
import com.solranex.youqu.adapter.PrivateLetterAdapter;
import com.solranex.youqu.model.FriendMsgListItem;
import com.solranex.youqu.util.DialogUtil;
import com.solranex.youqu.http.CachedResponseHandler;
import com.solranex.youqu.vo.FriendMsgListVO;

import org.apache.http.Header;

class FriendChatHistoryHandler extends CachedResponseHandler {
    final FriendChatActivity activity;

    FriendChatHistoryHandler(FriendChatActivity friendchatactivity) {
        super();
        activity = friendchatactivity;
    }

    @Override
    public void onFinish() {
        activity.messageListView.stopRefresh();
        DialogUtil.dismissProgress();
        super.onFinish();
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Object responseBody, Throwable error) {
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String content) {
        if (DialogUtil.checkResponse(activity.getBaseActivity(), content)) {
            activity.pageNo = 0;
            FriendMsgListVO friendmsglistvo = JSON.parseObject(content, FriendMsgListVO.class);
            friendmsglistvo.getSystemTime();
            activity.messageList = friendmsglistvo.getFriendMessageArray();
            activity.messageAdapter = new PrivateLetterAdapter(activity.getBaseActivity(), activity.messageList);
            activity.messageListView.setAdapter(activity.messageAdapter);
            // Selecting count minus 1 brings the last message into view; with 20 messages,
            // position 19 is selected. The check avoids selecting -1 on an empty list.
            if (activity.messageAdapter.getCount() > 0)
                activity.messageListView.setSelection(activity.messageAdapter.getCount() - 1);
            // 记录已加载消息的 id，以逗号分隔后标记为已读
            for (int j = 0; j < activity.messageList.size(); j++) {
                if (activity.messageList.size() == 0) {
                    activity.buffer.append(((FriendMsgListItem) activity.messageList.get(j)).getMessageId());
                    activity.markMessageRead(activity.buffer.toString());
                } else {
                    // activity.buffer is shared with FriendChatLoadMoreHandler and is not cleared
                    // here. Each pass appends one id and a comma, then sends the whole buffer
                    // minus the trailing comma. For ids 5 then 7, "5," sends "5", and "5,7," sends
                    // "5,7".
                    activity.buffer.append(String.valueOf(((FriendMsgListItem) activity.messageList.get(j)).getMessageId()) + ",");
                    activity.markMessageRead(activity.buffer.substring(0, -1 + activity.buffer.length()).toString());
                }
            }
        } else {
            DialogUtil.dismissProgress();
        }
    }
}
