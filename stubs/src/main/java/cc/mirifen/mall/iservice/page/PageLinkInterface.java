package cc.mirifen.mall.iservice.page;

import cc.mirifen.framework.common.vo.BaseJsonVo;
import cc.mirifen.mall.entity.page.PageLinkEntity;
import cc.mirifen.mall.entity.page.PageLinkQueryVo;

import com.github.pagehelper.PageInfo;

import java.util.List;

/**
 * Stand-in for the back-end service interface (outside code): the members the CMS calls,
 * served at run time by the in-memory back-end stand-in ({@code cc.mirifen.stubs.backend}).
 */
public interface PageLinkInterface {

    PageLinkEntity selectByPrimaryKey(Integer pageLinkId);

    BaseJsonVo savePageLink(PageLinkEntity pageLinkEntity);

    PageInfo<PageLinkEntity> getPageLinkList(PageLinkQueryVo pageLinkQueryVo);

    void deleteByPrimaryKey(Integer pageLinkId);

    List<PageLinkEntity> getPageLinkOption(Integer platformId);
}
