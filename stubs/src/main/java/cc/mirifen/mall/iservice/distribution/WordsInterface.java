package cc.mirifen.mall.iservice.distribution;

import cc.mirifen.framework.common.vo.BaseJsonVo;
import cc.mirifen.mall.entity.distribution.WordsEntity;
import com.github.pagehelper.PageInfo;

/**
 * Stand-in for the back-end service interface (outside code): the members the CMS calls,
 * served at run time by the in-memory back-end stand-in ({@code cc.mirifen.stubs.backend}).
 */
public interface WordsInterface {
    BaseJsonVo saveWords(WordsEntity wordsEntity);

    BaseJsonVo deleteWords(Integer id);

    PageInfo<WordsEntity> getWordsList(int currentPage, int pageSize, WordsEntity wordsEntity, String orderBy);

    WordsEntity getWordsEntity(Integer id);
}
