/*
 * Opens one greenDAO session over a Database for six entity types. For each type it clones that
 * type's DaoConfig from the supplied map, gives the clone an identity scope of the requested type,
 * builds the DAO on the clone and registers the DAO under its entity class. The base session's
 * generic methods then route each object to the DAO registered for its class. clear() empties all
 * six identity scopes and leaves the stored rows as they are.
 */
package com.zalterix.meet.util.db.gen;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import com.zalterix.meet.mvp.model.entity.AlreadyJoinMeetingBean;
import com.zalterix.meet.mvp.model.entity.ChatRecord;
import com.zalterix.meet.mvp.model.entity.JoinRecord;
import com.zalterix.meet.mvp.model.entity.MeetLogBean;
import com.zalterix.meet.mvp.model.entity.UserContactBean;
import com.zalterix.meet.mvp.ui.bean.KeFuChatBean;

/**
 * {@inheritDoc}
 * 
 * @see org.greenrobot.greendao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig alreadyJoinMeetingBeanDaoConfig;
    private final DaoConfig chatRecordDaoConfig;
    private final DaoConfig joinRecordDaoConfig;
    private final DaoConfig meetLogBeanDaoConfig;
    private final DaoConfig userContactBeanDaoConfig;
    private final DaoConfig keFuChatBeanDaoConfig;

    private final AlreadyJoinMeetingBeanDao alreadyJoinMeetingBeanDao;
    private final ChatRecordDao chatRecordDao;
    private final JoinRecordDao joinRecordDao;
    private final MeetLogBeanDao meetLogBeanDao;
    private final UserContactBeanDao userContactBeanDao;
    private final KeFuChatBeanDao keFuChatBeanDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloning gives this session its own config and identity scope, so cached entities are not
        // shared with other sessions built from the same map. If the map has no entry for a DAO
        // class, get returns null and clone() throws a NullPointerException here.
        alreadyJoinMeetingBeanDaoConfig = daoConfigMap.get(AlreadyJoinMeetingBeanDao.class).clone();
        alreadyJoinMeetingBeanDaoConfig.initIdentityScope(type);

        chatRecordDaoConfig = daoConfigMap.get(ChatRecordDao.class).clone();
        chatRecordDaoConfig.initIdentityScope(type);

        joinRecordDaoConfig = daoConfigMap.get(JoinRecordDao.class).clone();
        joinRecordDaoConfig.initIdentityScope(type);

        meetLogBeanDaoConfig = daoConfigMap.get(MeetLogBeanDao.class).clone();
        meetLogBeanDaoConfig.initIdentityScope(type);

        userContactBeanDaoConfig = daoConfigMap.get(UserContactBeanDao.class).clone();
        userContactBeanDaoConfig.initIdentityScope(type);

        keFuChatBeanDaoConfig = daoConfigMap.get(KeFuChatBeanDao.class).clone();
        keFuChatBeanDaoConfig.initIdentityScope(type);

        // Each DAO receives the clone that already has its scope, together with this session.
        alreadyJoinMeetingBeanDao = new AlreadyJoinMeetingBeanDao(alreadyJoinMeetingBeanDaoConfig, this);
        chatRecordDao = new ChatRecordDao(chatRecordDaoConfig, this);
        joinRecordDao = new JoinRecordDao(joinRecordDaoConfig, this);
        meetLogBeanDao = new MeetLogBeanDao(meetLogBeanDaoConfig, this);
        userContactBeanDao = new UserContactBeanDao(userContactBeanDaoConfig, this);
        keFuChatBeanDao = new KeFuChatBeanDao(keFuChatBeanDaoConfig, this);

        // The registration keys are entity classes, which is how a generic call on the session
        // picks the DAO for the object passed to it.
        registerDao(AlreadyJoinMeetingBean.class, alreadyJoinMeetingBeanDao);
        registerDao(ChatRecord.class, chatRecordDao);
        registerDao(JoinRecord.class, joinRecordDao);
        registerDao(MeetLogBean.class, meetLogBeanDao);
        registerDao(UserContactBean.class, userContactBeanDao);
        registerDao(KeFuChatBean.class, keFuChatBeanDao);
    }
    
    /**
     * Drops cached objects from every scope, so later loads build objects from database rows
     * instead of returning instances held from earlier loads.
     */
    public void clear() {
        alreadyJoinMeetingBeanDaoConfig.clearIdentityScope();
        chatRecordDaoConfig.clearIdentityScope();
        joinRecordDaoConfig.clearIdentityScope();
        meetLogBeanDaoConfig.clearIdentityScope();
        userContactBeanDaoConfig.clearIdentityScope();
        keFuChatBeanDaoConfig.clearIdentityScope();
    }

    /**
     * Each getter returns the single instance created in the constructor, so repeated calls share
     * one DAO and its identity scope.
     */
    public AlreadyJoinMeetingBeanDao getAlreadyJoinMeetingBeanDao() {
        return alreadyJoinMeetingBeanDao;
    }

    public ChatRecordDao getChatRecordDao() {
        return chatRecordDao;
    }

    public JoinRecordDao getJoinRecordDao() {
        return joinRecordDao;
    }

    public MeetLogBeanDao getMeetLogBeanDao() {
        return meetLogBeanDao;
    }

    public UserContactBeanDao getUserContactBeanDao() {
        return userContactBeanDao;
    }

    public KeFuChatBeanDao getKeFuChatBeanDao() {
        return keFuChatBeanDao;
    }

}
