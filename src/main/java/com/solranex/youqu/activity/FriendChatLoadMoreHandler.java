/*
 * Loads a further page of a chat into FriendChatActivity. An accepted reply advances pageNo,
 * inserts the received messages in front of the existing messageList, refreshes the adapter, posts
 * a FriendChatScrollRunnable and reports the new ids through markMessageRead. It relies on
 * messageList and messageAdapter having been set by FriendChatHistoryHandler. onFinish stops the
 * refresh indicator.
 */
package com.solranex.youqu.activity;

import com.alibaba.fastjson.JSON;
import com.solranex.youqu.model.FriendMsgListItem;
import com.solranex.youqu.util.DialogUtil;
import com.solranex.youqu.http.CachedResponseHandler;
import com.solranex.youqu.vo.FriendMsgListVO;

import org.apache.http.Header;

class FriendChatLoadMoreHandler extends CachedResponseHandler {
    final FriendChatActivity activity;

    FriendChatLoadMoreHandler(FriendChatActivity friendchatactivity) {
        super();
        activity = friendchatactivity;
    }

    @Override
    public void onFinish() {
        activity.messageListView.stopRefresh();
        super.onFinish();
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Object responseBody, Throwable error) {
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String content) {
        DialogUtil.logInfo("test", content);
        if (DialogUtil.checkResponse(activity.getBaseActivity(), content)) {
            activity.pageNo = 1 + activity.pageNo;
            FriendMsgListVO friendmsglistvo = JSON.parseObject(content, FriendMsgListVO.class);
            friendmsglistvo.getSystemTime();
            if (friendmsglistvo.getFriendMessageArray().size() > 0) {
                // Inserting at index 0 puts the new page above the messages already shown:
                // existing [c, d] plus page [a, b] becomes [a, b, c, d].
                activity.messageList.addAll(0, friendmsglistvo.getFriendMessageArray());
                activity.messageAdapter.notifyDataSetChanged();
            }
            // Posting runs the scroll later on the UI thread, after the adapter change above has
            // been handed to the list.
            activity.messageListView.post(new FriendChatScrollRunnable(this));
            // 记录已加载消息的 id，以逗号分隔后标记为已读
            for (int j = 0; j < friendmsglistvo.getFriendMessageArray().size(); j++) {
                if (friendmsglistvo.getFriendMessageArray().size() == 0) {
                    activity.buffer.append(((FriendMsgListItem) friendmsglistvo.getFriendMessageArray().get(j)).getMessageId());
                    activity.markMessageRead(activity.buffer.toString());
                } else {
                    // Ids go into the same activity.buffer that FriendChatHistoryHandler fills, so
                    // each call sends every id in the buffer; a buffer of "5,7," plus new id 3
                    // sends "5,7,3".
                    activity.buffer.append(String.valueOf(((FriendMsgListItem) friendmsglistvo.getFriendMessageArray().get(j)).getMessageId()) + ",");
                    activity.markMessageRead(activity.buffer.substring(0, -1 + activity.buffer.length()).toString());
                }
            }
        }
    }
}
