package cc.mirifen.mall.iservice.deliver;

import cc.mirifen.framework.common.vo.BaseJsonVo;
import cc.mirifen.mall.entity.deliver.MallFreightEntity;
import cc.mirifen.mall.entity.user.MallUserEntity;

import com.alibaba.fastjson.JSONArray;
import com.github.pagehelper.PageInfo;

/**
 * Stand-in for the mall service's interface (outside code), served by the back-end stand-in.
 */
public interface MallFreightInterface {
    PageInfo<MallFreightEntity> getFreighListByPage(Integer currentPage, Integer pageSize, MallFreightEntity mallFreightEntity);

    void saveMallFreight(MallFreightEntity mallFreightEntity);

    BaseJsonVo saveMallFreightRules(String mallFreightRulesJson, String unifyId, MallUserEntity user);

    JSONArray queryEditDataByFreightId(String unifyId, MallUserEntity user);

    BaseJsonVo deleteFreightRules(String unifyId, MallUserEntity user);
}
