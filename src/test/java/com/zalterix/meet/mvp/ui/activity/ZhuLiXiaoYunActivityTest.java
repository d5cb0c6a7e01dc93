/*
 * Checks the assistant chat page, opened directly, for a signed-in user. The page greets the user
 * by name, sends each typed question to the server, and fills a reply entry in its adapter as the
 * answer streams in. Questions and answers are written to the chat record database in order. A
 * second question on the same page must continue the same conversation.
 */
package com.zalterix.meet.mvp.ui.activity;

import static com.zalterix.meet.mvp.ui.activity.SignedInApp.waitUntil;
import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zalterix.meet.R;
import com.zalterix.meet.app.db.ChatRecordDao2;
import com.zalterix.meet.app.db.ChatRecordDao2Test;
import com.zalterix.meet.config.Constans;
import com.zalterix.meet.mvp.ui.bean.KeFuChatBean;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * 助理小云（没有代码打开它，直接打开）：问题发到服务器的助理，流式的回答逐段接到回复里，问答存进聊天记录。
 */
@RunWith(RobolectricTestRunner.class)
public class ZhuLiXiaoYunActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void tearDown() {
        SignedInApp.signOut();
    }

    @Test
    public void aQuestionIsAnsweredFromTheAssistantAndKept() throws Exception {
        // Starts with an empty database, so the record counts and indexes below start from zero.
        ChatRecordDao2Test.freshDatabase(app);
        SignedInApp.signIn("Alice");
        ZhuLiXiaoYunActivity assistant = Robolectric.buildActivity(ZhuLiXiaoYunActivity.class).setup().get();
        RecyclerView chat = assistant.findViewById(R.id.chat_recycler_view);
        List<KeFuChatBean> messages = (List<KeFuChatBean>) ((BaseQuickAdapter<?, ?>) chat.getAdapter()).getData();
        // The only entry before any question is the greeting with the user's name.
        waitUntil(() -> messages.size() == 1);
        assertEquals(app.getString(R.string.nihaozhulixiaoyun, "Alice"), messages.get(0).getContent());

        ((EditText) assistant.findViewById(R.id.msg_edit_text)).setText("怎样预约会议？");
        assistant.findViewById(R.id.rtv_sign_up).performClick();
        // Entry 0 is the greeting, 1 the question and 2 the reply. The reply entry is kept, and
        // its content grows as streamed pieces arrive.
        KeFuChatBean reply = messages.get(2);
        waitUntil(() -> reply.getContent().endsWith("的替身只复述问题。）"));
        assertEquals("你问的是“怎样预约会议？”。（gpt-3.5-turbo的替身只复述问题。）", reply.getContent());
        assertEquals(Constans.KeFuChatReplyStatusEnum.success.ordinal(), reply.getReplyStatus());

        // Waits until both question and answer are stored and the answer record has content,
        // because the record can exist before its text is complete.
        waitUntil(() -> ChatRecordDao2.loadAll().size() == 2 && !ChatRecordDao2.loadAll().get(1).getContent().isEmpty());
        assertEquals("怎样预约会议？", ChatRecordDao2.loadAll().get(0).getContent());
        assertEquals(reply.getContent(), ChatRecordDao2.loadAll().get(1).getContent());

        // 同一页上的第二个问题（同一个连接上的下一个回答）
        ((EditText) assistant.findViewById(R.id.msg_edit_text)).setText("怎样结束会议？");
        assistant.findViewById(R.id.rtv_sign_up).performClick();
        // Index 4 follows greeting, first question, first reply and second question.
        KeFuChatBean second = messages.get(4);
        // Also stops waiting on a failed status, so a failure shows up in the assertion below and
        // not as a timeout.
        waitUntil(() -> second.getReplyStatus() == Constans.KeFuChatReplyStatusEnum.failed.ordinal() || second.getContent().endsWith("的替身只复述问题。）"));
        // The answer counts this as the conversation's 2nd question, which shows the page kept the
        // same conversation.
        assertEquals("你问的是“怎样结束会议？”。这是本次对话的第2个问题。（gpt-3.5-turbo的替身只复述问题。）", second.getContent());
        waitUntil(() -> ChatRecordDao2.loadAll().size() == 4 && !ChatRecordDao2.loadAll().get(3).getContent().isEmpty());
        assertEquals(second.getContent(), ChatRecordDao2.loadAll().get(3).getContent());
    }
}
