/*
 * Opens the official messages from the mine tab, then checks the newest is first and the oldest
 * shows its send time. Tapping the oldest, which links to a video, must open the video screen. A
 * second test checks that MessageAdapter reports an appended page as one range insert after the
 * item it already holds.
 */
package com.huawei.partner360phone.mvvmApp.activity;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.huawei.partner360library.mvvmbean.PushMsg;
import com.huawei.partner360phone.AppFixture;
import com.huawei.partner360phone.R;
import com.huawei.partner360phone.mvvmApp.adapter.MessageAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** Job 26: the official messages, newest first; one with a resource opens it. */
@RunWith(RobolectricTestRunner.class)
public class MessageActivityTest extends AppFixture.WithServer {
    @Test
    public void messagesNewestFirst() throws Exception {
        MessageActivity messages = AppFixture.openFromMine(AppFixture.signIn(server, "alice", "alice123"), R.id.icon_mine_message, MessageActivity.class);
        RecyclerView list = messages.findViewById(R.id.rv_official);
        // Messages arrive from the server asynchronously; three are expected.
        AppFixture.waitFor("the messages", () -> list.getAdapter().getItemCount() == 3);
        AppFixture.frame();
        // Child 0 must carry the newest message's title.
        assertEquals("系统维护通知", ((TextView) list.getChildAt(0).findViewById(R.id.tv_msg_title)).getText().toString());
        // Scrolling first binds a view holder at position 2; otherwise
        // findViewHolderForAdapterPosition can return null.
        list.scrollToPosition(2);
        AppFixture.frame();
        View oldest = list.findViewHolderForAdapterPosition(2).itemView;
        assertEquals("2024-06-02 09:00:00", ((TextView) oldest.findViewById(R.id.tv_msg_time)).getText().toString());

        AppFixture.tap(oldest);
        AppFixture.nextStarted(VideoActivity.class);
    }

    @Test
    public void aNextPageOfMessagesIsReportedAsOneRangeOfItsSize() {
        MessageAdapter adapter = new MessageAdapter();
        adapter.setData(Collections.singletonList(new PushMsg()), true);
        // Records each range insertion the adapter notifies as start+count.
        List<String> inserts = AppFixture.inserts(adapter);
        adapter.addData(Arrays.asList(new PushMsg(), new PushMsg()));
        // One item held, two added: a single notice 1+2, not two single inserts or a full refresh.
        assertEquals(Collections.singletonList("1+2"), inserts);
    }
}
