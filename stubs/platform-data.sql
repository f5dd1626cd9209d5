-- Stand-in data of the platform that loads this module: configuration, codes, departments, persons, menus.
-- The remote servers (MDP, SOD, SMD) are the stand-in server of stubs/ on this machine.
insert into T_SYSTEM_CONFIG (CODE, CONFIG_VALUE, NOTE) values ('MDP_SERVER_URL', 'http://127.0.0.1:18090/mdp', 'MDP server');
insert into T_SYSTEM_CONFIG (CODE, CONFIG_VALUE, NOTE) values ('sodUrl', 'http://127.0.0.1:18090/sod', 'SOD server');
insert into T_SYSTEM_CONFIG (CODE, CONFIG_VALUE, NOTE) values ('smdUrl', 'http://127.0.0.1:18090/smd', 'SMD server');
insert into T_SYSTEM_CONFIG (CODE, CONFIG_VALUE, NOTE) values ('FAST_DFS_SERVER_URL', 'http://127.0.0.1:18090/dfs', 'file server');
insert into T_SYSTEM_CONFIG (CODE, CONFIG_VALUE, NOTE) values ('regionalismCode', '410100', 'division code of this node');
insert into T_SYSTEM_CONFIG (CODE, CONFIG_VALUE, NOTE) values ('syncSodStatus', '1', '1: sync regions and business types from SOD');
insert into T_SYSTEM_CONFIG (CODE, CONFIG_VALUE, NOTE) values ('syncSodCycle', '30', 'SOD sync cycle, minutes');
insert into T_SYSTEM_CONFIG (CODE, CONFIG_VALUE, NOTE) values ('checkTokenStatus', '1', '1: clear expired credentials');
insert into T_SYSTEM_CONFIG (CODE, CONFIG_VALUE, NOTE) values ('checkTokenCycle', '60', 'credential cleanup cycle, minutes');

insert into T_COMMON_CODE (CODE_TYPE, CODE, NAME, SORT) values ('sbma_restype', '1', '接口服务', 1);
insert into T_COMMON_CODE (CODE_TYPE, CODE, NAME, SORT) values ('sbma_restype', '2', '页面服务', 2);
insert into T_COMMON_CODE (CODE_TYPE, CODE, NAME, SORT) values ('sbma_restype', '3', '数据库资源', 3);
insert into T_COMMON_CODE (CODE_TYPE, CODE, NAME, SORT) values ('sbma_restype', '4', '文件资源', 4);

insert into T_DEPARTMENT (ID, CODE, NAME, PARENT_ID, TREE_ID, FLAG) values ('d001', '410000000000', '省厅', null, 'd001', '0');
insert into T_DEPARTMENT (ID, CODE, NAME, PARENT_ID, TREE_ID, FLAG) values ('d002', '410100000000', '郑州市局', 'd001', 'd001-d002', '0');
insert into T_DEPARTMENT (ID, CODE, NAME, PARENT_ID, TREE_ID, FLAG) values ('d003', '410200000000', '开封市局', 'd001', 'd001-d003', '0');
insert into T_DEPARTMENT (ID, CODE, NAME, PARENT_ID, TREE_ID, FLAG) values ('d004', '410101000000', '郑州市局科技信息化处', 'd002', 'd001-d002-d004', '0');
insert into T_DEPARTMENT (ID, CODE, NAME, PARENT_ID, TREE_ID, FLAG) values ('d005', '410102000000', '郑州市局已撤销处室', 'd002', 'd001-d002-d005', '1');

insert into T_PERSON (ID, CODE, NAME, IDENTIFIER, DEP_ID, FLAG) values ('operator01', '410101001', '张操作', 'zhangcz', 'd004', '0');
insert into T_PERSON (ID, CODE, NAME, IDENTIFIER, DEP_ID, FLAG) values ('manager02', '410100002', '李管理', 'ligl', 'd002', '0');
insert into T_PERSON (ID, CODE, NAME, IDENTIFIER, DEP_ID, FLAG) values ('manager01', '410000001', '王审核', 'wangsh', 'd001', '0');
insert into T_PERSON (ID, CODE, NAME, IDENTIFIER, DEP_ID, FLAG) values ('manager03', '410200003', '赵开封', 'zhaokf', 'd003', '0');
insert into T_MOBILE (PERSON_ID, MOBILE) values ('manager02', '13800000002');
insert into T_MOBILE (PERSON_ID, MOBILE) values ('manager03', '13800000003');
insert into T_PERSON_POWER (PERSON_ID, POWER_CODE) values ('manager02', 'APPMANAGER07');
insert into T_PERSON_POWER (PERSON_ID, POWER_CODE) values ('manager01', 'APPMANAGER06');
insert into T_PERSON_POWER (PERSON_ID, POWER_CODE) values ('manager03', 'APPMANAGER12');

insert into T_MENU (ID, PARENT_ID, CODE, NAME, LINK_PAGE) values ('sbma', null, 'SBMA', '应用资源管理', null);
insert into T_MENU (ID, PARENT_ID, CODE, NAME, LINK_PAGE) values ('sbma01', 'sbma', 'SBMA01', '应用管理', 'sbma/resappmanager/defaulte/index');
insert into T_MENU (ID, PARENT_ID, CODE, NAME, LINK_PAGE) values ('sbma02', 'sbma', 'SBMA02', '应用初审', 'sbma/resappmanager/defaulte/firstAuditIndex');
insert into T_MENU (ID, PARENT_ID, CODE, NAME, LINK_PAGE) values ('sbma03', 'sbma', 'SBMA03', '资源注册', 'sbma/resregist/default/index');
insert into T_MENU (ID, PARENT_ID, CODE, NAME, LINK_PAGE) values ('sbma04', 'sbma', 'SBMA04', '资源申请审核', 'sbma/resapply/default/index');
insert into T_MENU (ID, PARENT_ID, CODE, NAME, LINK_PAGE) values ('sbma05', 'sbma', 'SBMA05', '已发布资源', 'sbma/resmanager/default/index');
insert into T_MENU (ID, PARENT_ID, CODE, NAME, LINK_PAGE) values ('sbma06', 'sbma', 'SBMA06', '异地资源', 'sbma/allopatryres/default/index');
insert into T_MENU (ID, PARENT_ID, CODE, NAME, LINK_PAGE) values ('sbma07', 'sbma', 'SBMA07', '应用资源授权', 'sbma/resappapply/default/index');
insert into T_MENU (ID, PARENT_ID, CODE, NAME, LINK_PAGE) values ('sbma08', 'sbma', 'SBMA08', '数据源管理', 'sbma/datasource/default/index');
insert into T_MENU (ID, PARENT_ID, CODE, NAME, LINK_PAGE) values ('sbma09', 'sbma', 'SBMA09', '数据字典', 'sbma/dict/default/index');
insert into T_MENU (ID, PARENT_ID, CODE, NAME, LINK_PAGE) values ('sbma10', 'sbma', 'SBMA10', '异地申请', 'sbma/allopatric/default/index');
insert into T_MENU (ID, PARENT_ID, CODE, NAME, LINK_PAGE) values ('sbma11', 'sbma', 'SBMA11', '异地通知', 'sbma/allopatric/default/index_record');

insert into T_COMMON_CODE (CODE_TYPE, CODE, NAME, SORT) values ('sex', '1', '男', 1);
insert into T_COMMON_CODE (CODE_TYPE, CODE, NAME, SORT) values ('sex', '2', '女', 2);
insert into T_COMMON_CODE (CODE_TYPE, CODE, NAME, SORT) values ('police', '01', '治安警察', 1);
insert into T_COMMON_CODE (CODE_TYPE, CODE, NAME, SORT) values ('police', '02', '刑事警察', 2);
insert into T_COMMON_CODE (CODE_TYPE, CODE, NAME, SORT) values ('PERSON_TYPE', '1', '民警', 1);
insert into T_COMMON_CODE (CODE_TYPE, CODE, NAME, SORT) values ('PERSON_TYPE', '2', '辅警', 2);
insert into T_PERSON (ID, CODE, NAME, IDENTIFIER, DEP_ID, FLAG) values ('police01', '410101001', '民警01', 'mj01', 'd004', '0');
insert into T_PERSON (ID, CODE, NAME, IDENTIFIER, DEP_ID, FLAG) values ('police02', '410101002', '民警02', 'mj02', 'd004', '0');
insert into T_PERSON (ID, CODE, NAME, IDENTIFIER, DEP_ID, FLAG) values ('police03', '410101003', '民警03', 'mj03', 'd004', '0');
insert into T_PERSON (ID, CODE, NAME, IDENTIFIER, DEP_ID, FLAG) values ('police04', '410101004', '民警04', 'mj04', 'd004', '0');
insert into T_PERSON (ID, CODE, NAME, IDENTIFIER, DEP_ID, FLAG) values ('police05', '410101005', '民警05', 'mj05', 'd004', '0');
insert into T_PERSON (ID, CODE, NAME, IDENTIFIER, DEP_ID, FLAG) values ('police06', '410101006', '民警06', 'mj06', 'd004', '0');
insert into T_PERSON (ID, CODE, NAME, IDENTIFIER, DEP_ID, FLAG) values ('police07', '410101007', '民警07', 'mj07', 'd004', '0');
insert into T_PERSON (ID, CODE, NAME, IDENTIFIER, DEP_ID, FLAG) values ('police08', '410101008', '民警08', 'mj08', 'd004', '0');
insert into T_PERSON (ID, CODE, NAME, IDENTIFIER, DEP_ID, FLAG) values ('police09', '410101009', '民警09', 'mj09', 'd004', '0');
insert into T_PERSON (ID, CODE, NAME, IDENTIFIER, DEP_ID, FLAG) values ('police10', '410101010', '民警10', 'mj10', 'd004', '0');
insert into T_PERSON (ID, CODE, NAME, IDENTIFIER, DEP_ID, FLAG) values ('police11', '410101011', '民警11', 'mj11', 'd004', '0');
