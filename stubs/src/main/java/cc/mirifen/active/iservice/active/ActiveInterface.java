package cc.mirifen.active.iservice.active;

import cc.mirifen.active.entity.active.ActiveEntity;

import java.util.List;

/**
 * Stand-in for the back-end service interface (outside code): the members the CMS calls,
 * served at run time by the in-memory back-end stand-in ({@code cc.mirifen.stubs.backend}).
 */
public interface ActiveInterface {

    List<ActiveEntity> getEnableActiveForOption();
}
