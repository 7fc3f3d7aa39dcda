package cc.mirifen.mall.iservice.reunion;

import cc.mirifen.mall.entity.reunion.ReunionActivePropertyEntity;

import java.util.List;

/**
 * Stand-in for the mall service's interface (outside code), served by the back-end stand-in.
 */
public interface ReunionActivePropertyInterface {
    List<ReunionActivePropertyEntity> getReunionActivePropertyList(String bindCode);
}
