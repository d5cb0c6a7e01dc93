/*
 * Round-trips one entity for each of four DAOs through a SQLite database built by DaoMaster.
 * Entities are compared as Gson JSON, so every serialized field must match after insert and load.
 * They must match again after the update-then-refresh sequence in roundTrip.
 */
package com.zalterix.meet.util.db.gen;

import static org.junit.Assert.assertEquals;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.zalterix.meet.mvp.model.entity.JoinRecord;
import com.zalterix.meet.mvp.model.entity.MeetLogBean;
import com.zalterix.meet.mvp.model.entity.UserContactBean;
import com.zalterix.meet.mvp.ui.bean.KeFuChatBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * 手写的 DAO 的列绑定：每一列都写进表（insert、update 两种语句），再原样读回（新建实体、填回已有实体）。
 */
@RunWith(RobolectricTestRunner.class)
public class DaoBindingTest {

    @Test
    public void everyColumnSurvivesInsertAndLoad() {
        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(RuntimeEnvironment.getApplication(), "binding.db");
        // IdentityScopeType.None makes loads build new objects instead of returning cached
        // instances, so the comparisons read what came out of the table.
        DaoSession session = new DaoMaster(helper.getWritableDb()).newSession(IdentityScopeType.None);

        roundTrip(session.getJoinRecordDao(), new JoinRecord(null, "Weekly", "111222333", 1700000000123L));
        roundTrip(session.getMeetLogBeanDao(), new MeetLogBean(null, "log-dir", "c1", "p1"));
        roundTrip(session.getUserContactBeanDao(), new UserContactBean("u1", "Zhang San", "13800000001", "z@example.com",
                "https://files/u1.png", "d1", "Sales", 2));
        roundTrip(session.getKeFuChatBeanDao(), new KeFuChatBean(null, "m1", true, "hello", "10:00", 2, "inv-1"));
        helper.close();
    }

    @SuppressWarnings("unchecked")
    private static <T> void roundTrip(AbstractDao<T, ?> dao, T entity) {
        Gson gson = new Gson();
        dao.insert(entity);
        // Reading row 0 relies on the table holding only this one entity.
        assertEquals(gson.toJson(entity), gson.toJson(dao.loadAll().get(0)));

        // update 走另一个绑定方法：先把整行清空，再写回全部列；refresh 按主键把整行读回给已有的实体
        JsonObject key = new JsonObject();
        // The id is read from the entity after the insert, and the rest of the JSON is dropped.
        key.add("id", gson.toJsonTree(entity).getAsJsonObject().get("id"));
        // onlyKey has only the id set; every other field is at its default.
        T onlyKey = gson.fromJson(key, (Class<T>) entity.getClass());
        // Writing the key-only entity first overwrites the row's columns with defaults, so the
        // next update must write every column back.
        dao.update(onlyKey);
        dao.update(entity);
        dao.refresh(onlyKey);
        // refresh must fill every field of onlyKey from the row, so its JSON equals the full
        // entity.
        assertEquals(gson.toJson(entity), gson.toJson(onlyKey));
    }
}
