package cc.mirifen.mall.iservice.shortlink;

import cc.mirifen.active.entity.active.MallUrlAccessCountEntity;
import cc.mirifen.active.entity.active.MallUrlEntity;
import cc.mirifen.active.entity.active.MallUrlQueryVo;

import com.github.pagehelper.PageInfo;

import java.util.List;

/**
 * Stand-in for the back-end service interface (outside code): the members the CMS calls,
 * served at run time by the in-memory back-end stand-in ({@code cc.mirifen.stubs.backend}).
 */
public interface ShortLinkInterface {

    PageInfo<MallUrlEntity> getShortLinkList(MallUrlQueryVo mallUrlQueryVo);

    String getMallUrl(String urlKey);

    String getShorterUrl(String mallUrl, String urlKey, String urlName);

    int delete(String urlKey);

    List<MallUrlAccessCountEntity> getShortLinkAccessCount(String urlKey);

    Integer getShortLinkAccessLastCount(String urlKey);
}
