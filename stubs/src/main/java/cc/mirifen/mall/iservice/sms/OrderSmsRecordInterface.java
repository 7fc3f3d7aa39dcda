package cc.mirifen.mall.iservice.sms;

import java.util.Date;

/**
 * Stand-in for the mall service's interface (outside code), served by the back-end stand-in.
 */
public interface OrderSmsRecordInterface {
    void sendSms(int smsType, Date date);
}
