/*
 * Checks contact sync end to end. Alice signs in on a fresh database, and the fake server gets a
 * department holding Bob in Alice's organisation plus an Eve in no organisation. Opening the home
 * screen must leave a pending job whose service is DownLoadService, and running that service's
 * work by hand fills the local store. The contacts screen's search button then opens the search
 * screen, where "Bob" yields one row labelled with his department and "Eve" yields none.
 */
package com.zalterix.meet.app.service;

import static com.zalterix.meet.mvp.ui.activity.SignedInApp.idle;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.Intent;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalterix.meet.R;
import com.zalterix.meet.app.db.ChatRecordDao2Test;
import com.zalterix.meet.mvp.ui.activity.InMeeting;
import com.zalterix.meet.mvp.ui.activity.MainActivity;
import com.zalterix.meet.mvp.ui.activity.SignedInApp;
import com.zalterix.meet.mvp.ui.activity.contacts.ContactsActivity;
import com.zalterix.meet.mvp.ui.activity.contacts.SearchContactActivity;
import com.zalterix.server.MeetState;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * 通讯录同步：首页打开时排上 DownLoadService，它把服务器上本企业的同事分页存进本地库；联系人页的搜索在库里按名字找到他们。
 */
@RunWith(RobolectricTestRunner.class)
public class DownLoadServiceTest {

    /**
     * Robolectric's application, used as the context for the database reset and for reading the
     * job scheduler and started intents.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void tearDown() {
        // Ends the session that signIn started, so it does not carry into the next test even when
        // an assertion fails.
        SignedInApp.signOut();
    }

    @Test
    public void theColleaguesAreSyncedAtHomeAndFoundBySearch() throws Exception {
        // The database is reset before signing in, so rows left by other tests cannot change the
        // search counts below.
        ChatRecordDao2Test.freshDatabase(app);
        SignedInApp alice = SignedInApp.signIn("Alice");
        MeetState.Dept rd = alice.server.state().addDepartment(alice.user.orgId, null, "研发部");
        alice.server.state().addUser(alice.user.orgId, rd.id, "Bob", "13900000001", "bob@example.com", "pw");
        // Eve gets a null organisation and department, so she belongs to no company; the empty
        // "Eve" search checks that the sync leaves her out.
        alice.server.state().addUser(null, null, "Eve", "13900000009", "eve@example.com", "pw");

        Robolectric.buildActivity(MainActivity.class).setup();
        // 101 is the job id the home screen is expected to schedule; getPendingJob returns null
        // when nothing is pending under it, and the next line would then throw.
        JobInfo sync = shadowOf(app.getSystemService(JobScheduler.class)).getPendingJob(101);
        assertEquals(DownLoadService.class.getName(), sync.getService().getClassName());
        // Robolectric does not run scheduled jobs, so the service is created and its work is run
        // directly with an empty intent.
        Robolectric.buildService(DownLoadService.class).create().get().onHandleWork(new Intent());

        ContactsActivity contacts = Robolectric.buildActivity(ContactsActivity.class,
                new Intent(app, ContactsActivity.class).putExtra("isSingleSelect", false)).setup().get();
        contacts.findViewById(R.id.search).performClick();
        // Lets the main looper handle the click, so the search screen's start intent is recorded
        // before it is fetched.
        idle();
        SearchContactActivity search = Robolectric.buildActivity(SearchContactActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        ((SearchView) search.findViewById(R.id.search_view)).setQuery("Bob", false);
        // The list is laid out first because its rows exist as children only after a layout pass,
        // and getChildAt(0) relies on that.
        RecyclerView found = InMeeting.layOut(search.findViewById(R.id.search_result));
        assertEquals(1, found.getAdapter().getItemCount());
        // In a search row the user_phone view carries Bob's department name, not a phone number.
        assertEquals("研发部", ((TextView) found.getChildAt(0).findViewById(R.id.user_phone)).getText().toString());
        ((SearchView) search.findViewById(R.id.search_view)).setQuery("Eve", false);
        // found still refers to the same list; its adapter must now count zero because Eve was
        // never synced.
        assertEquals(0, found.getAdapter().getItemCount());
    }
}
