package cc.mirifen.mall.iservice.distribution;

import cc.mirifen.framework.common.vo.BaseJsonVo;
import cc.mirifen.mall.entity.distribution.ShareEntity;

import com.github.pagehelper.PageInfo;

/**
 * Stand-in for the back-end service interface (outside code): the members the CMS calls,
 * served at run time by the in-memory back-end stand-in ({@code cc.mirifen.stubs.backend}).
 */
public interface ShareInterface {

    PageInfo<ShareEntity> getSharePageList(int currentPage, int pageSize, ShareEntity shareEntity);

    BaseJsonVo saveShare(ShareEntity shareEntity);

    ShareEntity selectByPrimaryKey(Integer id);

    int deleteByPrimaryKey(Integer id);
}
