package cc.mirifen.mall.iservice.dictionary;

import cc.mirifen.framework.common.vo.BaseJsonVo;
import cc.mirifen.mall.entity.dictionary.DictionaryEntity;
import cc.mirifen.mall.entity.dictionary.DictionaryEntityVo;

import com.github.pagehelper.PageInfo;

import java.util.List;

/**
 * Stand-in for the mall service's interface (outside code), served by the back-end stand-in.
 */
public interface DictionaryInterface {
    List<DictionaryEntity> getValidDictionaryList(int platformGroupId, int dictionaryTypeId);

    List<DictionaryEntity> getValidDictionaryList(Integer platformGroupId, int dictionaryTypeId);

    List<DictionaryEntity> getValidDictionaryList(Integer platformGroupId, Integer dictionaryTypeId);

    PageInfo<DictionaryEntityVo> getDictionaryList(Integer currentPage, Integer pageSize, Integer platformGroupId, Integer dictionaryTypeId);

    DictionaryEntity getDictionary(Integer platformGroupId, int dictionaryTypeId, String dictionaryKey);

    DictionaryEntity getSingle(DictionaryEntity search);

    void saveDictionary(Integer platformGroupId, Integer dictionaryTypeId, String dictionaryKey, String dictionaryName, Integer sort, String remark, Integer status);

    void updateDictionary(Integer dictionaryId, String dictionaryKey, String dictionaryName, Integer sort, String remark, Integer status);

    BaseJsonVo deleteDictionary(Integer dictionaryId, Integer platformGroupId);
}
