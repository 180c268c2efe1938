package com.brateria.icomm.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.brateria.icomm.ViewIds;
import com.brateria.icomm.mine.message.ui.MessageDetailFragment;
import com.brateria.icomm.mine.message.ui.MessageListFragment;
import com.brateria.icomm.mine.order.query.detail.OrderDetailFragment;

import org.junit.Test;

public class MessagesTest extends MineTabTest {

    private ListView openMessages(long userId) {
        logIn(userId);
        openMineTab();
        main.findViewById(ViewIds.mine_message_image_view).performClick();
        main.getSupportFragmentManager().executePendingTransactions();
        return main.findViewById(ViewIds.mine_messages_list_view);
    }

    private static int messages(ListView list) {
        return list.getCount() - list.getFooterViewsCount();
    }

    @Test
    public void pagesTheMessagesNewestFirstAndASystemMessageOpensItsDetailAndIsRead() throws Exception {
        ListView list = openMessages(10001);
        waitFor(() -> messages(list) == 10);
        assertEquals(1, list.getFooterViewsCount()); // "点击加载更多"
        ListAdapter adapter = list.getAdapter();
        assertEquals("安全提示", ((TextView) adapter.getView(0, null, list).findViewById(ViewIds.mine_message_item_title_text)).getText().toString());

        View more = adapter.getView(10, null, list);
        more.performClick(); // the more footer
        more.performClick(); // again before page 2 is there: no page 3
        waitFor(() -> messages(list) == 12 && list.getFooterViewsCount() == 0);
        settle();
        assertEquals(2, server.lastRequest("/message/query").entity().get("page").getAsInt());
        assertEquals(2, ((MessageListFragment) fragmentOnTop()).currentPage);

        list.performItemClick(null, 0, 0);
        waitFor(() -> main.findViewById(ViewIds.mine_message_detail_content_text) != null
                && !text(ViewIds.mine_message_detail_content_text).isEmpty());
        assertTrue(fragmentOnTop() instanceof MessageDetailFragment);
        assertEquals("安全提示", text(ViewIds.mine_message_detail_title_text));
        assertEquals("2015-06-12 12:00", text(ViewIds.mine_message_detail_time_text));
        assertTrue(server.data().find("messages", "id", "8012").get("read").getAsBoolean());
    }

    @Test
    public void noMessagesShowsTheNoneLayout() throws Exception {
        ListView list = openMessages(10003);
        waitFor(() -> main.findViewById(ViewIds.mine_message_none_item_layout).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, list.getVisibility());
    }

    @Test
    public void aTradeMessageOpensTheOrderDetailOfItsReference() throws Exception {
        ListView list = openMessages(10001);
        waitFor(() -> messages(list) == 10);
        list.performItemClick(null, 1, 0); // "订单已取消", type 1
        main.getSupportFragmentManager().executePendingTransactions();
        Fragment detail = fragment("myOrderDetail");
        assertTrue(detail instanceof OrderDetailFragment);
        assertEquals("20015", detail.getArguments().getString("orderId"));
    }

    private Fragment fragmentOnTop() {
        android.support.v4.app.FragmentManager fm = main.getSupportFragmentManager();
        return fm.findFragmentByTag(fm.getBackStackEntryAt(fm.getBackStackEntryCount() - 1).getName());
    }
}
