/*
 * Routes lucky-draw administration under /luckydraw to four injected services covering draws,
 * prizes, participants and entry conditions. Most endpoints pass their parameters through
 * unchanged and return the service's BaseJsonVo as is. prizeList and getDrawUserList instead wrap
 * the raw result in a success response. Only setLineOffTakeDrawSuccess reads the logged-in user,
 * and it passes that user's nickname along with the record id.
 */
package cc.mirifen.cms.controller.active.luckydraw;

import cc.mirifen.active.entity.luckydraw.ActiveLuckyDrawEntity;
import cc.mirifen.active.entity.luckydraw.ActiveLuckyDrawPrizeEntity;
import cc.mirifen.active.iservice.luckydraw.ActiveLuckyDrawConditionInterface;
import cc.mirifen.active.iservice.luckydraw.ActiveLuckyDrawInterface;
import cc.mirifen.active.iservice.luckydraw.ActiveLuckyDrawPrizeInterface;
import cc.mirifen.active.iservice.luckydraw.ActiveLuckyDrawUserInterface;
import cc.mirifen.cms.controller.BaseController;
import cc.mirifen.framework.common.utils.exception.AuthorizeException;
import cc.mirifen.framework.common.vo.BaseJsonVo;
import cc.mirifen.mall.entity.user.MallUserEntity;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("luckydraw")
public class ActiveLuckyDrawController extends BaseController {
    /**
     * Backs draw listing, lookup, creation and deletion.
     */
    @Autowired
    ActiveLuckyDrawInterface luckyDrawInterface;

    @Autowired
    ActiveLuckyDrawPrizeInterface prizeInterface;

    /**
     * Backs participant listing and marking, plus opening a draw and building its next period.
     */
    @Autowired
    ActiveLuckyDrawUserInterface drawUserInterface;

    @Autowired
    ActiveLuckyDrawConditionInterface conditionInterface;

    /**
     * pageSize and currentPage are boxed Integers, so they arrive null when omitted. Any
     * defaulting is left to the service.
     */
    @RequestMapping("list")
    public BaseJsonVo luckyDrawList(String bindCode, Integer pageSize, Integer currentPage){
        return luckyDrawInterface.luckyDrawListByBindCode(bindCode,pageSize,currentPage);
    }
    @RequestMapping("get")
    public BaseJsonVo getLuckyDraw(String id){
        return luckyDrawInterface.getLuckyDraw(id);
    }
    @RequestMapping("add")
    public BaseJsonVo addLuckyDraw(ActiveLuckyDrawEntity luckyDrawEntity){
        return luckyDrawInterface.addLuckyDraw(luckyDrawEntity);
    }
    @RequestMapping("delete")
    public BaseJsonVo deleteLuckyDraw(String id){
        return luckyDrawInterface.deleteLuckyDraw(id);
    }
    @RequestMapping("prizeList")
    public BaseJsonVo luckyDrawPrizeList(String luckyDrawId){
        return BaseJsonVo.success(prizeInterface.luckyDrawPrizeList(luckyDrawId));
    }
    @RequestMapping("getPrize")
    public BaseJsonVo getLuckyDrawPrize(String id){
        return prizeInterface.getLuckyDrawPrize(id);
    }
    @RequestMapping("addPrize")
    public BaseJsonVo addLuckyDrawPrize(ActiveLuckyDrawPrizeEntity prizeEntity){
        return prizeInterface.addLuckyDrawPrize(prizeEntity);
    }
    @RequestMapping("deletePrize")
    public BaseJsonVo deleteLuckyDrawPrize(String id){
        return prizeInterface.deleteLuckyDrawPrize(id);
    }
    @RequestMapping("getDrawUserList")
    public BaseJsonVo getDrawUserList(String luckyDrawId,Integer pageSize, Integer currentPage){
        // The service takes currentPage before pageSize, which is the reverse of this endpoint's
        // parameter order, so the arguments are swapped here on purpose.
        return BaseJsonVo.success(drawUserInterface.getDrawUserList(luckyDrawId,currentPage,pageSize));
    }
    @RequestMapping("setDrawPrizeFixUser")
    public BaseJsonVo setDrawPrizeFixUser(Integer id){
        return drawUserInterface.setFixUser(id);
    }

    @RequestMapping("getConditionOptions")
    public BaseJsonVo getConditionOptions(){
        return conditionInterface.getConditionOptions();
    }

    @RequestMapping("openLuckyDraw")
    public BaseJsonVo openLuckyDraw(String luckyDrawId){
        return drawUserInterface.openLuckyDraw(luckyDrawId);
    }

    @RequestMapping("buildNextLuckyDraw")
    public BaseJsonVo buildNextLuckyDraw(String luckyDrawId){
        // The endpoint name buildNextLuckyDraw maps to the service's buildNextPeriod for the given
        // draw.
        return drawUserInterface.buildNextPeriod(luckyDrawId);
    }

    @RequestMapping("setLineOffTakeDrawSuccess")
    public BaseJsonVo setLineOffTakeDrawSuccess(Integer id) throws AuthorizeException
    {
        // getUser may throw AuthorizeException, in which case the service is never called and the
        // record is left unchanged.
        MallUserEntity user = super.getUser();
        return drawUserInterface.setLineOffTakeDrawSuccess(id,user.getUserNick());
    }
}
