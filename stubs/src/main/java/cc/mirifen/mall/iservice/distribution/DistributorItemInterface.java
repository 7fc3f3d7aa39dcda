package cc.mirifen.mall.iservice.distribution;

/**
 * Stand-in for the mall service's interface (outside code): the calls the CMS makes, served by the back-end stand-in.
 */
public interface DistributorItemInterface {

    void initDistributorItem(String itemId, int itemType);
}
