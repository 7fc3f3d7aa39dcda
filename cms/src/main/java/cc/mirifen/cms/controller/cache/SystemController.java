/*
 * Exposes HTTP endpoints under /system that read, write and delete one cache entry by key, sending
 * each request to Memcached or Redis by a type code. Each cache handler first rejects an empty
 * name, then picks the backend: "1" selects memcachedService and "2" selects redisService. Reads
 * return the stored object serialized to JSON, while writes and deletes report success only when
 * the chosen backend returns true.
 */
package cc.mirifen.cms.controller.cache;

import cc.mirifen.cms.controller.BaseController;
import cc.mirifen.common.cache.RedisService;
import cc.mirifen.framework.common.utils.cache.MemcachedService;
import cc.mirifen.framework.common.utils.string.StringUtils;
import cc.mirifen.framework.common.vo.BaseJsonVo;

import com.alibaba.fastjson.JSON;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;

@Controller
@RequestMapping("/system")
public class SystemController extends BaseController {
    @Autowired
    private MemcachedService memcachedService;

    @Autowired
    private RedisService redisService;

    /**
     * Type codes are compared as constant.equals(type), so a missing type parameter (null) simply
     * matches neither backend instead of throwing.
     */
    private static final String memcache = "1";

    private static final String  redis = "2";

    @RequestMapping("/test")
    @ResponseBody
    public BaseJsonVo test(){
        // Publishes a fixed message on a Redis channel, then returns the invalid-type error
        // response whatever the outcome.
        redisService.convertAndSend("select.customer.channel","Hello world");
        return BaseJsonVo.paramError("无效的类型");
    }

    @RequestMapping(value = "/getCache")
    @ResponseBody
    public BaseJsonVo getCache(String type, String name, String value) {
        if (StringUtils.isEmpty(name)) {
            return BaseJsonVo.paramError("无效的缓存名称");
        }
        // Unlike the write and delete handlers, an unmatched type here gets its own invalid-type
        // error.
        if(memcache.equals(type)){
            return BaseJsonVo.success(JSON.toJSONString(memcachedService.get(name)));
        }else if(redis.equals(type)){
            return BaseJsonVo.success(JSON.toJSONString(redisService.get(name)));
        }
        return BaseJsonVo.paramError("无效的类型");
    }

    @RequestMapping(value = "/updateCache")
    @ResponseBody
    public BaseJsonVo updateCache(String type, String name, String value) {
        if (StringUtils.isEmpty(name)) {
            return BaseJsonVo.paramError("无效的缓存名称");
        }
        // flag stays false when type matches neither code, so an unknown type ends in the generic
        // update-failed response.
        boolean flag = false;
        if(memcache.equals(type)){
            flag = memcachedService.set(name, value);
        }else if(redis.equals(type)){
            flag =redisService.save(name, value);
        }
        if(flag) return BaseJsonVo.success("");
        return BaseJsonVo.paramError("更新失败");
    }

    @RequestMapping("/deleteCache")
    @ResponseBody
    public BaseJsonVo deleteCache(String type, String name, String value) {
        if (StringUtils.isEmpty(name)) {
            return BaseJsonVo.paramError("无效的缓存名称");
        }
        // As in updateCache, an unknown type leaves flag false and yields the delete-failed
        // response.
        boolean flag = false;
        if(memcache.equals(type)){
            flag = memcachedService.delete(name);
        }else if(redis.equals(type)){
            flag =redisService.delete(name);
        }
        if(flag) return BaseJsonVo.success("");
        return BaseJsonVo.paramError("删除失败");
    }
}
