package cc.mirifen.stubs.backend.override;

import cc.mirifen.mall.entity.distribution.WordsEntity;
import cc.mirifen.stubs.backend.BackendStore;

import com.github.pagehelper.PageInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Part of the back-end stand-in: the words list, userAllWords matched as the SQL LIKE pattern the
 * CMS sends ('%' any text), newest first ("ID desc").
 */
public class WordsInterfaceStandIn {

    private final BackendStore store;

    public WordsInterfaceStandIn(BackendStore store) {
        this.store = store;
    }

    public PageInfo<WordsEntity> getWordsList(int currentPage, int pageSize, WordsEntity wordsEntity, String orderBy) {
        String like = wordsEntity.getUserAllWords();
        List<WordsEntity> rows = new ArrayList<>();
        for (WordsEntity words : store.find(WordsEntity.class, Where.of("id", wordsEntity.getId(), "createUser", wordsEntity.getCreateUser()))) {
            if (Where.like(words.getUserAllWords(), like)) {
                rows.add(words);
            }
        }
        Collections.reverse(rows);
        return new PageInfo<>(BackendStore.page(rows, currentPage, pageSize));
    }
}
