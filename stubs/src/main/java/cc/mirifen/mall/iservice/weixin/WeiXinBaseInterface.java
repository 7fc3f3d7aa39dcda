package cc.mirifen.mall.iservice.weixin;

import cc.mirifen.mall.entity.weixin.WeiXinBaseEntity;
import cc.mirifen.mall.entity.weixin.WeiXinBaseVo;

import java.util.List;

import org.springframework.data.domain.Pageable;

/**
 * Stand-in for the back-end service interface (outside code): the members the CMS calls,
 * served at run time by the in-memory back-end stand-in ({@code cc.mirifen.stubs.backend}).
 */
public interface WeiXinBaseInterface {

    boolean saveWeiXinBase(WeiXinBaseEntity weiXinBaseEntity);

    WeiXinBaseEntity getWeiXinBase(Integer weixinBaseId);

    /** 平台的公众号配置 */
    WeiXinBaseEntity getWeiXinBaseByPlatformId(Integer platformId);

    List<WeiXinBaseVo> getWeiXinBaseList(Pageable pageable);
}
