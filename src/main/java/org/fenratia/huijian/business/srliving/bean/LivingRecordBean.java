/*
 * Holds the parsed reply of the live-watch record request. The service decides success from code
 * and reads errorCode as a number.
 */
package org.fenratia.huijian.business.srliving.bean;

public class LivingRecordBean {
    public boolean isSuccess;
    public String code;
    public String errorCode;

    @Override
    public String toString() {
        return "LivingRecordBean{"
                +"code='"+code+'\''
                +"errorCode='"+errorCode+'\''
                +"isSuccess='"+isSuccess+'\''
                +"}";
    }
}
