package cc.mirifen.utils;

import com.alibaba.excel.EasyExcel;

import java.io.IOException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;

import javax.servlet.http.HttpServletResponse;

/**
 * Stand-in for the project's Excel helper (outside code): writes the rows as an .xlsx download.
 */
public class ExcelUtil {

    /**
     * 导出：heads 为表头（也是每行取值的键），title 不为空时写在表头之上一行
     */
    public static void exportExcel(HttpServletResponse response, String fileName, String sheetName, String[] heads,
                                   List<LinkedHashMap<String, String>> rows, String title) throws IOException {
        response.setContentType("application/vnd.openxmlformats-officedocument.spreadsheetml.sheet");
        response.setCharacterEncoding("utf-8");
        response.setHeader("Content-disposition", "attachment;filename=" + URLEncoder.encode(fileName, "UTF-8"));
        List<List<String>> head = new ArrayList<>();
        for (String name : heads) {
            head.add(title == null || title.isEmpty() ? Collections.singletonList(name) : Arrays.asList(title, name));
        }
        List<List<String>> data = new ArrayList<>();
        for (LinkedHashMap<String, String> row : rows) {
            List<String> line = new ArrayList<>();
            for (String name : heads) {
                line.add(row.get(name));
            }
            data.add(line);
        }
        EasyExcel.write(response.getOutputStream()).head(head).sheet(sheetName).doWrite(data);
    }
}
