/*
 * Shows the user's messages as a paged list, loading ten records per request from "/message/query"
 * and appending each page to one growing list. Replies come back through MessageListHandler to
 * onMessagesLoaded. That method sets the total count, appends the records and refreshes either the
 * list or the empty-state layout. The messages field outlives a rebound view, so bindNavigationBar
 * shows the kept list instead of requesting it again. Clicking a row opens the message detail for
 * type "0" and the related order detail for other types.
 */
package com.brateria.icomm.mine.message.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.brateria.icomm.LayoutResources;
import com.brateria.icomm.ViewIds;
import com.brateria.icomm.common.data.JsonVoParser;
import com.brateria.icomm.common.data.param.SysEntityParam;
import com.brateria.icomm.common.data.param.SysReqPageParam;
import com.brateria.icomm.common.fragment.PagedListFragment;
import com.brateria.icomm.common.net.RequestHandler;
import com.brateria.icomm.common.net.RequestSender;
import com.brateria.icomm.common.widget.listview.UIListViewWithMoreInfo;
import com.brateria.icomm.mine.message.adapter.MessageListAdapter;
import com.brateria.icomm.mine.message.data.vo.MessageVo;
import com.brateria.icomm.mine.message.data.vo.QueryMessagesVo;
import com.brateria.icomm.mine.order.query.detail.OrderDetailFragment;

import java.util.ArrayList;
import java.util.List;

public class MessageListFragment extends PagedListFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(LayoutResources.mine_fragment_messages, container, false);
    }

    @Override
    protected void bindNavigationBar() {
        super.bindNavigationBar();
        this.listView = (UIListViewWithMoreInfo) this.getView().findViewById(ViewIds.mine_messages_list_view);
        this.adapter = new MessageListAdapter(this.getActivity());
        this.listView.setAdapter(this.adapter);
        this.listView.setOnItemClickListener(this);
        this.listView.setItf(this);
        this.listView.setOnScrollListener(this);
        // A null list means no page has arrived yet; an empty list after a load keeps showing the
        // empty layout without loading again.
        if (this.messages == null) {
            this.loadData();
        } else {
            this.showMessages();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if ((position >= 0) && (this.messages != null) && (position < this.messages.size())) {
            // Type "0" opens the message detail by id; any other type opens the order detail,
            // using the message's reference id as the order id.
            if ("0".equals(this.messages.get(position).getType())) {
                MessageDetailFragment msgDetailFragment = new MessageDetailFragment();
                Bundle bundle = new Bundle();
                bundle.putString("id", this.messages.get(position).getId());
                msgDetailFragment.setArguments(bundle);
                replaceFragment(msgDetailFragment, "mineMessageDetail");
            } else {
                OrderDetailFragment orderDetailFragment = new OrderDetailFragment();
                Bundle bundle = new Bundle();
                bundle.putString("orderId", this.messages.get(position).getReferenceId());
                orderDetailFragment.setArguments(bundle);
                replaceFragment(orderDetailFragment, "myOrderDetail");
            }
        }
    }

    private MessageListAdapter   adapter;
    private List<MessageVo> messages;

    @Override
    protected void loadData() {
        // Requests page currentPage with a page size of 10; MessageListHandler steps currentPage
        // back by one when the base handler marks the reply handled.
        SysReqPageParam pageParam = new SysReqPageParam(this.currentPage, 10);
        RequestHandler requestHandler = new MessageListHandler(this);
        RequestSender requestSender = new RequestSender();
        requestSender.sendRequest(this.getActivity(), RequestSender.REQUEST_CODE_17, "/message/query", requestHandler,
            new SysEntityParam<SysReqPageParam>(pageParam));
    }

    @Override
    protected long getTotalCount() {
        // Counts the loaded messages, not the server total held in totalCount.
        return this.messages == null ? 0 : this.messages.size();
    }

    private void showMessages() {
        if ((this.messages == null) || (this.messages.size() == 0)) {
            this.getView().findViewById(ViewIds.mine_message_none_item_layout).setVisibility(View.VISIBLE);
            this.listView.setVisibility(View.GONE);
        } else {
            this.getView().findViewById(ViewIds.mine_message_none_item_layout).setVisibility(View.GONE);
            this.listView.setVisibility(View.VISIBLE);
            // Example: with totalCount 25 and 20 messages loaded, 20 < 25, so the list offers a
            // next page; once 25 are loaded it stops.
            this.listView.setHasNextPage(this.messages.size() < this.totalCount);
            this.adapter.setMessages(this.messages);
            this.adapter.notifyDataSetChanged();
        }
    }

    final void onMessagesLoaded(String jsonData) {
        QueryMessagesVo queryMessagesVo =
            JsonVoParser.getJsonObject(jsonData, QueryMessagesVo.class);
        this.totalCount = queryMessagesVo.getTotal();
        // The list is created only for the first page; later pages are appended, so records build
        // up across pages.
        if (this.messages == null) {
            this.messages = new ArrayList<MessageVo>();
        }
        this.messages.addAll(queryMessagesVo.getRecords());
        this.showMessages();
    }
}
