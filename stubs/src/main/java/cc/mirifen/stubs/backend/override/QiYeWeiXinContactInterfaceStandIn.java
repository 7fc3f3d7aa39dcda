package cc.mirifen.stubs.backend.override;

import cc.mirifen.framework.common.vo.BaseJsonVo;
import cc.mirifen.qiyeweixin.entity.transfer.CustomerTransferEntity;
import cc.mirifen.stubs.backend.BackendStore;

import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * Part of the back-end stand-in: a manual hand-over gives the hand-over accounts' customer counts to
 * the take-over accounts in the order given (each take-over account up to its count), keeps each
 * pair with how many it moves, and answers how many pairs were kept. Which customers move is
 * WeChat Work's and is not rebuilt.
 */
public class QiYeWeiXinContactInterfaceStandIn {

    private final BackendStore store;

    public QiYeWeiXinContactInterfaceStandIn(BackendStore store) {
        this.store = store;
    }

    /** 手动交接：记下每对交接人和接管人 */
    public BaseJsonVo<Integer> manualTransferCustomer(List<Map<String, Object>> handOver, List<Map<String, Object>> takeOver) {
        int[] room = takeOver.stream().mapToInt(QiYeWeiXinContactInterfaceStandIn::count).toArray();
        int kept = 0;
        int to = 0;
        for (Map<String, Object> from : handOver) {
            // 依次把交接人的客户数分给接管人，接管人满了换下一个
            int left = count(from);
            while (left > 0 && to < room.length) {
                int moved = Math.min(left, room[to]);
                if (moved > 0) {
                    CustomerTransferEntity transfer = new CustomerTransferEntity();
                    transfer.setHandOverQwId(String.valueOf(from.get("qwID")));
                    transfer.setTakeOverQwId(String.valueOf(takeOver.get(to).get("qwID")));
                    transfer.setCount(moved);
                    transfer.setCreateTime(new Date());
                    store.save(transfer);
                    kept++;
                }
                left -= moved;
                room[to] -= moved;
                to += room[to] == 0 ? 1 : 0;
            }
        }
        return BaseJsonVo.success(kept);
    }

    /** 一项的人数（count） */
    private static int count(Map<String, Object> item) {
        Object count = item.get("count");
        return count instanceof Number ? ((Number) count).intValue() : 0;
    }
}
