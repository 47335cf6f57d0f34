/*
 * Declares two reporting operations: logCollect takes a body string and returns a boolean, and
 * reportData returns the result for a DataReportRequest.
 */
package unnamed;

import com.alipay.tscenter.biz.rpc.report.general.model.DataReportRequest;
import com.alipay.tscenter.biz.rpc.report.general.model.DataReportResult;

import org.json.JSONException;

public interface DataReportService {

    boolean logCollect(String body) throws JSONException;

    DataReportResult reportData(DataReportRequest dataReportRequest) throws InterruptedException;
}
