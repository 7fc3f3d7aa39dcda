package cc.mirifen.scrm.iservice.material;

import cc.mirifen.framework.common.vo.BaseJsonVo;
import cc.mirifen.scrm.entity.material.MaterialEntity;
import cc.mirifen.scrm.entity.material.MaterialEntitySearchVo;
import cc.mirifen.scrm.entity.material.MediaEntity;

import com.github.pagehelper.PageInfo;

import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the scrm service interface (outside code): the members the CMS calls,
 * served at run time by the in-memory back-end stand-in ({@code cc.mirifen.stubs.backend}).
 */
public interface MaterialInterface {

    BaseJsonVo saveMaterial(MaterialEntity materialEntity, Map<String, Object> detail);

    BaseJsonVo<List<MaterialEntity>> getOptionList(Integer materialClass, Integer appId);

    Map<String, Object> getMaterialWithType(Integer id);

    BaseJsonVo deleteMaterial(Integer id);

    BaseJsonVo<PageInfo<MaterialEntity>> getMaterialPageList(Integer currentPage, Integer pageSize, MaterialEntitySearchVo materialEntity, String qyWeixinUserid, String userNick, String orderBy);

    BaseJsonVo<List<MediaEntity>> getIndexItemList(String userId, String qyWeixinUserid, String userNick, Integer saleType, String itemId);

    BaseJsonVo changeStatus(Integer id, Integer status);

    void statistics(Date date);

    void statistics(MaterialEntity materialEntity);

    MaterialEntity selectByPrimaryKey(Integer id);

    List<String> getHrefLongUrlChanId(String pushText);

    int updateByPrimaryKeySelective(MaterialEntity materialEntity);

    BaseJsonVo saveMaterialCode(MaterialEntity materialEntity);
}
