/*
 * Declares no methods; SRLivingDaoimpl implements it only as a marker type.
 */
package org.fenratia.huijian.business.srliving.dao;

public interface ISRLivingDao {

}
