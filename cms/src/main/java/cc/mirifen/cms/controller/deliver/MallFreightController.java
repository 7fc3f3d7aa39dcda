/*
 * Spring REST controller under /mallFreight that lets back-office users list, create and edit
 * freight templates and their rules. Every handler first calls the inherited getUser and then
 * hands the request to MallFreightInterface. The list query and the rule operations take the
 * platform group from that user. Freight rules travel as a raw JSON string, and the service both
 * parses and returns them.
 */
package cc.mirifen.cms.controller.deliver;

import cc.mirifen.cms.controller.BaseController;
import cc.mirifen.framework.common.utils.exception.AuthorizeException;
import cc.mirifen.framework.common.utils.ids.IDGenerate;
import cc.mirifen.framework.common.utils.page.PageForm;
import cc.mirifen.framework.common.utils.string.StringUtils;
import cc.mirifen.framework.common.vo.BaseJsonVo;
import cc.mirifen.mall.entity.deliver.MallFreightEntity;
import cc.mirifen.mall.entity.user.MallUserEntity;
import cc.mirifen.mall.iservice.deliver.MallFreightInterface;

import com.alibaba.fastjson.JSONArray;
import com.github.pagehelper.PageInfo;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RestController;

/**
 * 运费管理
 */
@RestController
@RequestMapping(value = "/mallFreight")
public class MallFreightController extends BaseController {

    /**
     * Only queryEditDataByFreightId writes to this logger, recording the rule data it returns.
     */
    private static final Logger logger = LoggerFactory.getLogger(MallFreightController.class);


    @Autowired
    private MallFreightInterface mallFreightInterface;

    /**
     * 获取平台分组下的运费list
     * @param pageForm
     * @param mallFreightEntity
     * @return com.github.pagehelper.PageInfo
     */
    @RequestMapping(value = "/getMallFreightListByPage",method = RequestMethod.GET)
    public PageInfo getMallFreightListByPage(PageForm pageForm, MallFreightEntity mallFreightEntity) throws AuthorizeException {
        MallUserEntity user = this.getUser();
        // The platform group is overwritten with the caller's own, so the page always comes from
        // the caller's group, whatever value the request bound into the entity.
        mallFreightEntity.setPlatformGroupId(user.getPlatformGroupId());
        return mallFreightInterface.getFreighListByPage(pageForm.getCurrentPage(), pageForm.getPageSize(), mallFreightEntity);
    }

    /**
     * 保存运费
     *
     * @return cc.mirifen.framework.common.vo.BaseJsonVo
     */
    @RequestMapping(value = "/saveMallFreightInfo")
    public BaseJsonVo saveMallFreightInfo(MallFreightEntity mallFreightEntity) throws AuthorizeException {
        // The returned user is discarded, so this handler sets no platform group on the entity;
        // the call only runs getUser before the write.
        this.getUser();
        // A fresh id is generated on the server and replaces any id bound from the request, so
        // this endpoint always saves under a new id rather than updating an existing one.
        String id = IDGenerate.getUniqueIdStr();
        mallFreightEntity.setId(id);
        mallFreightInterface.saveMallFreight(mallFreightEntity);
        return BaseJsonVo.success("保存成功");
    }

    /**
     * 保存运费的规则
     * @param mallFreightRulesJson
     * @param unifyId
     * @return cc.mirifen.framework.common.vo.BaseJsonVo
     */
    @RequestMapping(value = "/saveMallFreightRules",method = RequestMethod.POST)
    public BaseJsonVo saveMallFreightRules(String mallFreightRulesJson, String unifyId) throws AuthorizeException {
        MallUserEntity user = this.getUser();
        // The rules string is passed on unparsed; the service does the parsing and checking, gets
        // the user for scoping, and builds the response returned here.
        return mallFreightInterface.saveMallFreightRules(mallFreightRulesJson,unifyId,user);

    }

    /**
     * 根据运费的ID查询对应的数据
     * @param unifyId 运费ID
     * @return cc.mirifen.framework.common.vo.BaseJsonVo
     */
    @RequestMapping(value = "/queryEditDataByFreightId",method = RequestMethod.GET)
    public BaseJsonVo queryEditDataByFreightId(String unifyId) throws AuthorizeException {
        MallUserEntity user = this.getUser();

        // An empty unifyId is rejected before the service call, so the service only ever receives
        // a non-empty id from this handler.
        if(StringUtils.isEmpty(unifyId)){
            return BaseJsonVo.paramError("参数为空");
        }

        JSONArray jsonArray =  mallFreightInterface.queryEditDataByFreightId(unifyId,user);
        logger.info("----=========编辑城市运费返回的参数----========={}",jsonArray);
        return BaseJsonVo.success(jsonArray);

    }

    /**
     * 删除运费的规则
     * @param unifyId
     * @return cc.mirifen.framework.common.vo.BaseJsonVo
     */
    @RequestMapping(value = "/deleteFreightRules",method = RequestMethod.GET)
    public BaseJsonVo deleteFreightRules(String unifyId) throws AuthorizeException {
        MallUserEntity user = this.getUser();
        // unifyId reaches the service as bound, and the service's BaseJsonVo is returned
        // unchanged.
        return mallFreightInterface.deleteFreightRules(unifyId, user);
    }

}
