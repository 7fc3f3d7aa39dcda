package cc.mirifen.scrm.iservice.bonus;

import cc.mirifen.framework.common.vo.BaseJsonVo;
import cc.mirifen.scrm.entity.bonus.ExperienceVoteEntity;

/**
 * Stand-in for the scrm service interface (outside code): the members the CMS calls,
 * served at run time by the in-memory back-end stand-in ({@code cc.mirifen.stubs.backend}).
 */
public interface ExperienceVoteInterface {

    BaseJsonVo saveVote(ExperienceVoteEntity experienceVoteEntity);
}
