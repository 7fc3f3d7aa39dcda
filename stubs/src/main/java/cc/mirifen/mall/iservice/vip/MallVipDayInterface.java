package cc.mirifen.mall.iservice.vip;

import cc.mirifen.mall.entity.vip.MallVipdaylogEntity;
import java.util.Date;
import java.util.List;

/**
 * Stand-in for the back-end service interface (outside code): the members the CMS calls,
 * served at run time by the in-memory back-end stand-in ({@code cc.mirifen.stubs.backend}).
 */
public interface MallVipDayInterface {
    void testRedisExpire();

    List<MallVipdaylogEntity> getVipSendCount(String sendDate);

    Boolean pushNoticeMQ(List<Integer> levels, Date sendTime);
}
