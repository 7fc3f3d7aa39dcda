/*
 * Spring REST endpoints under /distribution that save, delete, page and fetch words records, each
 * passing straight through to the injected WordsInterface service; save and delete call getUser
 * from BaseController first.
 */
package cc.mirifen.cms.controller.distribution;

import cc.mirifen.cms.controller.BaseController;
import cc.mirifen.framework.common.enums.sql.SqlLikeEnum;
import cc.mirifen.framework.common.utils.exception.AuthorizeException;
import cc.mirifen.framework.common.utils.sql.SqlUtils;
import cc.mirifen.framework.common.vo.BaseJsonVo;
import cc.mirifen.mall.entity.distribution.WordsEntity;
import cc.mirifen.mall.entity.user.MallUserEntity;
import cc.mirifen.mall.iservice.distribution.WordsInterface;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/distribution")
public class DistributionController extends BaseController {

    @Autowired
    private WordsInterface wordsInterface;

    /**
     * A null id marks a new record, and only then, with a user found, is createUser set to that
     * user's nickname, so updates never overwrite it from the session.
     */
    @RequestMapping("/saveWords")
    public BaseJsonVo saveWords(WordsEntity wordsEntity) throws AuthorizeException {
        MallUserEntity mallUserEntity = getUser();
        if (mallUserEntity != null && wordsEntity.getId() == null) {
            wordsEntity.setCreateUser(mallUserEntity.getUserNick());
        }
        return wordsInterface.saveWords(wordsEntity);
    }

    @RequestMapping("/deleteWords")
    public BaseJsonVo deleteWords(Integer id) throws AuthorizeException {
        // The returned user is discarded; the call runs only for what getUser does, including any
        // AuthorizeException, before the delete.
        getUser();
        return wordsInterface.deleteWords(id);
    }

    @RequestMapping("/getWordsList")
    public BaseJsonVo getWordsList(int currentPage, int pageSize, WordsEntity wordsEntity) {
        // An empty filter becomes null so it reaches SqlUtils.sqlLike like a missing one.
        if ("".equals(wordsEntity.getUserAllWords())) {
            wordsEntity.setUserAllWords(null);
        }
        wordsEntity.setUserAllWords(SqlUtils.sqlLike(wordsEntity.getUserAllWords(), SqlLikeEnum.sqlLike_All));
        // Rows are ordered by descending ID, highest first.
        return BaseJsonVo.success(wordsInterface.getWordsList(currentPage, pageSize, wordsEntity, "ID desc"));
    }

    @RequestMapping("/getWordsEntity")
    public BaseJsonVo getWordsEntity(Integer id) {
        return BaseJsonVo.success(wordsInterface.getWordsEntity(id));
    }
}
