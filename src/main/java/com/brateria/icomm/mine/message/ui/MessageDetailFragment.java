/*
 * Shows one message's title, send time and content, fetched from "/message/read" using the "id"
 * string passed in the fragment's arguments. bindNavigationBar binds the three text views before
 * sending the request, so they exist by the time MessageDetailHandler calls showDetail with the
 * response JSON.
 */
package com.brateria.icomm.mine.message.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brateria.icomm.LayoutResources;
import com.brateria.icomm.ViewIds;
import com.brateria.icomm.common.data.JsonVoParser;
import com.brateria.icomm.common.data.param.SysEntityParam;
import com.brateria.icomm.common.fragment.BaseFragment;
import com.brateria.icomm.common.net.RequestHandler;
import com.brateria.icomm.common.net.RequestSender;
import com.brateria.icomm.mine.message.data.param.QueryMessageDetailParam;
import com.brateria.icomm.mine.message.data.vo.MessageDetailVo;

public class MessageDetailFragment extends BaseFragment {

    private TextView titleText;
    private TextView timeText;
    private TextView contentText;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(LayoutResources.mine_fragment_message_detail, container, false);
    }

    @Override
    protected void bindNavigationBar() {
        super.bindNavigationBar();
        titleText = (TextView) this.getView().findViewById(ViewIds.mine_message_detail_title_text);
        timeText = (TextView) this.getView().findViewById(ViewIds.mine_message_detail_time_text);
        contentText = (TextView) this.getView().findViewById(ViewIds.mine_message_detail_content_text);
        // The request is sent each time this method runs, so the detail is fetched again whenever
        // the view is bound.
        this.requestDetail();
    }

    private void requestDetail() {
        RequestHandler requestHandler = new MessageDetailHandler(this);
        RequestSender requestSender = new RequestSender();
        // Needs arguments that contain an "id" string; MessageListFragment supplies it when a
        // message of type "0" is clicked.
        requestSender.sendRequest(this.getActivity(), RequestSender.REQUEST_CODE_17, "/message/read", requestHandler,
            new SysEntityParam<QueryMessageDetailParam>(new QueryMessageDetailParam(this.getArguments().getString(
                "id"))));
    }

    final void showDetail(String jsonData) {
        // Parses the JSON text that MessageDetailHandler took from the response extra into a
        // MessageDetailVo before filling the views.
        MessageDetailVo detail =
            JsonVoParser.getJsonObject(jsonData, MessageDetailVo.class);
        this.titleText.setText(detail.getTitle());
        this.timeText.setText(detail.getSendTime());
        this.contentText.setText(detail.getContent());
    }
}
