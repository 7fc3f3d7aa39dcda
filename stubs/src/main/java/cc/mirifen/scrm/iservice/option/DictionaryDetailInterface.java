package cc.mirifen.scrm.iservice.option;

import cc.mirifen.framework.common.vo.BaseJsonVo;
import cc.mirifen.scrm.entity.option.DictionaryDetailEntity;
import cc.mirifen.scrm.entity.option.DictionaryDetailQueryVo;

import java.util.List;

/**
 * Stand-in for the scrm service interface (outside code): the members the CMS calls,
 * served at run time by the in-memory back-end stand-in ({@code cc.mirifen.stubs.backend}).
 */
public interface DictionaryDetailInterface {

    BaseJsonVo save(DictionaryDetailEntity dictionaryDetailEntity);

    DictionaryDetailEntity selectByPrimaryKey(Integer id, Long cacheTime);

    int deleteByPrimaryKey(Integer id);

    List<DictionaryDetailEntity> getList(DictionaryDetailEntity queryVo, Long cacheTime);

    List<DictionaryDetailEntity> getList(DictionaryDetailQueryVo dictionaryDetailQueryVo);
}
